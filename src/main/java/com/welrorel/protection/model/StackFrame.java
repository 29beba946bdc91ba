/*
 * An immutable record of one call-stack entry, holding the same four parts that a Java
 * StackTraceElement exposes: class, file, method and line number.
 */
package com.welrorel.protection.model;

public final class StackFrame {
    public final String className;
    public final String fileName;
    public final String methodName;
    public final int lineNumber;

    public StackFrame(String className, String fileName, String methodName, int lineNumber) {
        this.className = className;
        this.fileName = fileName;
        this.methodName = methodName;
        this.lineNumber = lineNumber;
    }
}
