/*
 * Polls each skill's experience, boosted level and real level about every 300 ms while a script is
 * running, and turns each change into an ExperienceEvent sent through the UI's input dispatcher.
 * One DeltaCounter per skill and measure, held in three maps, supplies the change since the
 * previous reading, and reset replaces them with new counters. run is meant to be a thread's body;
 * another thread stops it with setRunning(false) and can then watch isFinished turn true. The
 * running and finished flags are volatile so those cross-thread writes reach the loop.
 */
package org.branovio;

import java.util.HashMap;
import java.util.Map;

import org.branovio.api.Client;
import org.branovio.api.data.GameState;
import org.branovio.api.methods.skills.Skill;
import org.branovio.api.methods.skills.Skills;
import org.branovio.api.script.AbstractScript;
import org.branovio.api.script.ScriptManager;
import org.branovio.api.script.event.impl.ExperienceEvent;
import org.branovio.core.Instance;

public class SkillTracker implements Runnable {
   /**
    * Rebuilds the counters so later polls start from fresh counters; realCounters is not cleared,
    * but put overwrites each visited skill's entry.
    */
   public void reset(Object[] args) {
      try {
         boolean guard = DeltaCounter._1_2();
         this.xpCounters.clear();
         this.boostedCounters.clear();

         Skill[] skills = Skill.values();
         int length = skills.length;

         for(int i = 0; i < length; ++i) {
            Skill skill = skills[i];
            this.xpCounters.put(skill, new DeltaCounter());
            this.boostedCounters.put(skill, new DeltaCounter());
            this.realCounters.put(skill, new DeltaCounter());
            if (!guard) {
               break;
            }
         }

         if (FieldRegistry.getTag() != null) {
            return;
         }

         DeltaCounter._0_3(!guard);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public SkillTracker(Instance instance) {
      try {
         boolean guard = DeltaCounter._1_2();
         // The maps must exist before reset runs, because reset fills them.
         this.xpCounters = new HashMap<>();
         this.boostedCounters = new HashMap<>();
         this.realCounters = new HashMap<>();
         this.running = false;
         this.finished = false;
         this.instance = instance;
         this.reset(new Object[0]);
         if (!guard) {
            FieldRegistry.setTag("");
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public void run() {
      try {
         boolean guard = DeltaCounter._0_4();
         this.running = true;
         this.finished = false;

         // The loop ends only once running is set false; a pass that finds no script, a script not
         // in RUNNING state, or a NULL game state does nothing but sleep.
         while(this.running) {
            AbstractScript script = this.instance.getScriptManager().getCurrentScript();
            if (guard) {
               return;
            }

            if (script != null && this.instance.getScriptManager().getState() == ScriptManager.State.RUNNING && Client.getGameState() != GameState.NULL) {
               Skill[] skills = Skill.values();
               int length = skills.length;

               for(int i = 0; i < length; ++i) {
                  Skill skill = skills[i];
                  // Checked per skill so a stop request ends the pass early instead of finishing
                  // every skill.
                  if (!this.running) {
                     break;
                  }

                  DeltaCounter xpCounter = this.xpCounters.get(skill);
                  DeltaCounter boostedCounter = this.boostedCounters.get(skill);
                  DeltaCounter realCounter = this.realCounters.get(skill);
                  int value = Skills.getExperience(skill);
                  int change = xpCounter.delta(new Object[]{value});
                  // Experience produces an event only when it grows; a change of 50 reported by
                  // the counter gives ExperienceEvent(50, 0, skill).
                  if (change > 0) {
                     InputDispatcher events = this.instance.getUI().getInputDispatcher(new Object[0]);
                     ExperienceEvent event = new ExperienceEvent(change, 0, skill);
                     events.dispatchBotEvent(new Object[]{event});
                  }

                  value = Skills.getBoostedLevels(skill);
                  change = boostedCounter.delta(new Object[]{value});
                  // Boosted levels can fall as well as rise, so any non-zero change is sent, with
                  // type code 2.
                  if (change != 0) {
                     InputDispatcher events = this.instance.getUI().getInputDispatcher(new Object[0]);
                     ExperienceEvent event = new ExperienceEvent(change, 2, skill);
                     events.dispatchBotEvent(new Object[]{event});
                  }

                  value = Skills.getRealLevel(skill);
                  change = realCounter.delta(new Object[]{value});
                  // Real level changes use type code 1, so the codes 0, 2 and 1 tell the three
                  // measures apart.
                  if (change != 0) {
                     InputDispatcher events = this.instance.getUI().getInputDispatcher(new Object[0]);
                     ExperienceEvent event = new ExperienceEvent(change, 1, skill);
                     events.dispatchBotEvent(new Object[]{event});
                  }
               }
            }

            // The pause is skipped once stopped so the thread exits promptly; an exception during
            // sleep is printed and the loop carries on.
            if (this.running) {
               try {
                  Thread.sleep(300L);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         // Set only when the loop ends normally; if an exception escapes, finished stays false.
         this.finished = true;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public boolean isRunning(Object[] args) {
      return this.running;
   }

   public void setRunning(Object[] args) {
      // args[0] must be a Boolean; null fails with a NullPointerException and any other type with
      // a ClassCastException.
      this.running = (Boolean) args[0];
   }

   public boolean isFinished(Object[] args) {
      return this.finished;
   }

   // rethrows any exception unchanged, checked ones included
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private final Map<Skill, DeltaCounter> xpCounters;
   private final Map<Skill, DeltaCounter> boostedCounters;
   private final Map<Skill, DeltaCounter> realCounters;
   private final Instance instance;
   /**
    * Written by setRunning from other threads and read by the loop on each pass.
    */
   private volatile boolean running;
   private volatile boolean finished;
}
