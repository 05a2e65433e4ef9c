package org.branovio.api.script.event.impl;

import java.util.EventListener;

/**
 * Receives the {@link ExperienceEvent}s of the skill tracker.
 */
public interface ExperienceListener extends EventListener {

    void onExperienceEvent(ExperienceEvent event);
}
