/*
 * Plain holder for one process's name, pid, uid and memory size; the int fields start at 0 when
 * unset, and unlike the other entities here it is not Serializable.
 */
package com.evvaro.chemi.entity;

public class ProcessInfo {

	private String processName;
	private int pid;
	private int uid;
	private int memSize;

	public int getMemSize() {
		return memSize;
	}

	public int getPid() {
		return pid;
	}

	public String getProcessName() {
		return processName;
	}

	public int getUid() {
		return uid;
	}

	public void setMemSize(int memSize) {
		this.memSize = memSize;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
