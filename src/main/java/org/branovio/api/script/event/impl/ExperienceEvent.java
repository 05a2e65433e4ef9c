package org.branovio.api.script.event.impl;

import java.util.EventObject;

import org.branovio.api.methods.skills.Skill;

/**
 * A change in a skill: experience gained (kind 0), real level changed (kind 1) or boosted level
 * changed (kind 2), by {@code change}. Delivered to {@link ExperienceListener}s.
 */
public class ExperienceEvent extends EventObject {

    private final int change;
    private final int kind;

    public ExperienceEvent(int change, int kind, Skill skill) {
        super(skill);
        this.change = change;
        this.kind = kind;
    }

    public Skill getSkill() {
        return (Skill) getSource();
    }

    public int getChange() {
        return change;
    }

    public int getKind() {
        return kind;
    }
}
