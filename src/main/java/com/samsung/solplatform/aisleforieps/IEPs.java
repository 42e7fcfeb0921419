/*
 * Carries one event between components: a target name that routes it, a source name, a numeric
 * command code and an optional payload of any type.
 */
package com.samsung.solplatform.aisleforieps;

public class IEPs {
    /**
     * The names start empty rather than null, so the equalsIgnoreCase routing checks work for
     * events built with the no-argument constructor.
     */
    protected String targetName = "";
    protected String sourceName = "";

    /**
     * A value of -1 means no command has been set; the codes in IEPsConst are zero or greater.
     */
    protected int commandSet = -1;
    /**
     * The payload's type depends on the command, for example an IEPsDataForPopup, so receivers
     * must cast it.
     */
    private Object pData = null;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getCommandSet() {
        return commandSet;
    }

    public void setCommandSet(int commandSet) {
        this.commandSet = commandSet;
    }

    public Object getData() {
        return pData;
    }

    public void setData(Object pData) {
        this.pData = pData;
    }

    public IEPs() {

    }

    public IEPs(String sSource, String sTarget, int eventCode) {
        this.sourceName = sSource;
        this.targetName = sTarget;
        this.commandSet = eventCode;
    }

    /**
     * Constructors without a source leave sourceName empty.
     */
    public IEPs(String sTarget, int eventCode) {
        this.targetName = sTarget;
        this.commandSet = eventCode;
    }

    public IEPs(String sSource, String sTarget, int eventCode, Object pData) {
        this.sourceName = sSource;
        this.targetName = sTarget;
        this.commandSet = eventCode;
        this.pData = pData;
    }

    public IEPs(String sTarget, int eventCode, Object pData) {
        this.targetName = sTarget;
        this.commandSet = eventCode;
        this.pData = pData;
    }
}
