/*
 * Hands out one Logger per tag, cached in a static Hashtable, so repeated lookups with the same
 * tag return the same instance.
 */
package com.evvaro.chemi.util;

import java.io.PrintWriter;
import java.util.Hashtable;

public class Logger {
    private static Hashtable<String, Logger> instances = new Hashtable<String, Logger>();
    private static boolean debugEnabled = true;
    private static boolean traceEnabled = false;
    public static int verbosity = 2;
    private String tag;
    private PrintWriter writer = null;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getInstance(String tag) {
        // The first call for a tag creates and stores the instance; later calls find it here.
        Logger loger = instances.get(tag);
        if (loger != null) {
            return loger;
        }
        loger = new Logger(tag);
        instances.put(tag, loger);
        return loger;
    }
}
