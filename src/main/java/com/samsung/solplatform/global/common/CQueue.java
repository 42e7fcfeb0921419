package com.samsung.solplatform.global.common;

import java.util.LinkedList;

//=====================================================================
/**
 * description : Queue가 필요한 경우 사용한다. 한쪽에서 enqueue를 하고 다른쪽에서 fetch를 하여 사용하는 자료구조
 */
//=====================================================================

public class CQueue {
    //=================================================================
	// constructor
	//
	public CQueue() {
		lList = new LinkedList();
	}
	
	//=================================================================
	// protected property
	//
	protected LinkedList lList = null;

	//=================================================================
	// public gate
	//	
	public Object dequeue() {
		Object retval = null;
		
		// Every access locks on the list itself, so callers that also lock lList are serialized
		// with these methods.
		synchronized (lList) {
		  // An empty queue returns null rather than throwing, so a stored null item can't be told
		  // apart from empty.
		  if (!lList.isEmpty()) { // element가 없으면 null return
			  retval = lList.removeFirst();
		  }
		}
		return retval;
	}
        
    /**
     * Queue에서 데이터를 가져오기 위해 사용하며, 개별 개체만 가져오고 Queue에서 제거하지 않는다.
     * @return Queue에서 가장 처음에 위치하는 개체.
     */
	public Object getFirst() {
            Object retval = null;

            synchronized (lList) {
                if (!lList.isEmpty()) { // element가 없으면 null return
                    // Peek only: the head stays in the list, so a following dequeue returns the
                    // same object.
                    retval = lList.get(0);
                }
            }
            return retval;
        }
	
	//=================================================================
	// enqueue first/last ex
	//
	public void enqueueFirst( Object item ) {
           synchronized (lList) {
		lList.addFirst(item);
            }
	}	
	public void enqueueLast( Object item ) {
            synchronized (lList) {
		lList.addLast(item);
            }
	}
	/**
	 * Same as enqueueLast: items leave in insertion order.
	 */
	public void enqueue( Object item ) {
            synchronized (lList) {
		lList.addLast(item);
           }
	}

	public int getSize() {
            synchronized (lList) {
               return lList.size();
            }
	}	

	public void clear() {
            synchronized (lList) {
		lList.clear();
           }
	}
        
    /**
     * Returns the live list, not a copy; the lock is released on return, so a caller iterating it
     * must synchronize on it.
     */
    public LinkedList getData() {
       synchronized (lList) {
           return lList;
        }
    }
}
