/*
 * Fixed server endpoints kept as string literals: a host and a port returned separately, plus
 * several host:port strings whose port equals the number in the method name. Nothing is read from
 * configuration, so changing an endpoint means editing the literal.
 */
package com.evvaro.chemi.config;

/**
 * 服务器地址管理类
 */
public class ServerAddresses {

	public static String getHost() {
		return "203.0.113.1";
	}

	/**
	 * Returned as a String, so callers must parse it for numeric use.
	 */
	public static String getPort() {
		return "5222";
	}

	public static String getServerAddress9080() {
		return "203.0.113.2:9080";
	}

	public static String getServerAddress9070() {
		return "203.0.113.3:9070";
	}

	public static String getServerAddress9060() {
		return "203.0.113.4:9060";
	}

	public static String getServerAddress9050() {
		return "203.0.113.2:9050";
	}

	public static String getServerAddress9040() {
		return "203.0.113.5:9040";
	}

	public static String getServerAddress9061() {
		return "203.0.113.5:9061";
	}

	public static String getServerAddress9030() {
		return "203.0.113.6:9030";
	}

}
