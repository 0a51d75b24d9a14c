/*
 * Holds a project's info text and shared state; only code in this package creates it, through the
 * package-private constructor, and fills it through the setters.
 */
package com.adobe.versioncue.model.performance;

public class ProjectDetailsSection {

    private String infoText;
    private boolean isShared;

    ProjectDetailsSection() {
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getInfoText() {
        return this.infoText;
    }

    public void setShared(boolean isShared) {
        this.isShared = isShared;
    }

    public boolean isShared() {
        return this.isShared;
    }

}
