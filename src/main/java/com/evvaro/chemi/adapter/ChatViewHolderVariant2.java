/*
 * Empty subclass of ChatViewHolder2 that adds no fields or behaviour.
 */
package com.evvaro.chemi.adapter;

public class ChatViewHolderVariant2 extends ChatViewHolder2 {}
