/*
 * Holds two lists, presentations and their matching info records, behind plain getters and
 * setters.
 */
package com.zoho.showtime.viewer.model;

import java.util.List;

import unnamed.LogMessageBuilder;

public class PresentationList {

    public List<PresentationInfos> presentationInfos;
    public List<Presentation> presentations;

    public List<PresentationInfos> getPresentationInfos() {
        return presentationInfos;
    }

    public List<Presentation> getPresentations() {
        return presentations;
    }

    public void setPresentationInfos(List<PresentationInfos> presentationInfos) {
        this.presentationInfos = presentationInfos;
    }

    public void setPresentations(List<Presentation> presentations) {
        this.presentations = presentations;
    }

    @Override
    public String toString() {
        // Both lists are appended as they stand, with no null check, so the builder gets whatever
        // the fields hold.
        return LogMessageBuilder.start("Presentations:").append(presentations)
                .append(", PresentationInfos:").append(presentationInfos).toString();
    }

}
