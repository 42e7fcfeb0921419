/*
 * Callback an IObserverable invokes to hand a listener an integer event code.
 */
package com.samsung.solplatform.global.observer;

public interface IObserver {

    public void update(IObserverable ob, int event);
}
