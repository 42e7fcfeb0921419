/*
 * Subject that keeps IObserver listeners and broadcasts integer event codes to them.
 */
package com.samsung.solplatform.global.observer;

public interface IObserverable {
	public void register(IObserver obj);
	public void unregister(IObserver obj);	
	public void notifyObservers(int event);
}
