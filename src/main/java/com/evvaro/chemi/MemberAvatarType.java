/*
 * Enum of four member avatar slots; their ordinals run from 0 to 3 in declaration order.
 */
package com.evvaro.chemi;

/**
 * 成员头像的类型
 */
enum MemberAvatarType {
    memberAvatar0,
    memberAvatar1,
    memberAvatar2,
    memberAvatar3
}
