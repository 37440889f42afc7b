/*
 * Plain mutable record of one running app; scanApp fills only name, process, package, pid and the
 * system flag.
 */
package com.zenrinor.powerboost.clean.bean;

public class AppProcessInfo {
    public String appName;
    public String processName;
    public String packName;
    public int pid;
    public String uid;
    public int cpu;
    public String status;
    public String threadsCount;
    public long memory;
    public boolean isSystem;
    public boolean checked;
    public int level;
}
