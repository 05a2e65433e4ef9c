package org.branovio.api.methods.interactive;

/**
 * The base of the modules that find one kind of entity in the scene.
 *
 * @param <T> the kind of entity
 */
public abstract class Interactables<T> {
}
