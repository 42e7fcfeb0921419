/*
 * Extends the service lifecycle with a call that begins auto addressing and reports whether any
 * channel took part.
 */
package com.samsung.solplatform.service.adresssing;

import com.samsung.solplatform.service.IService;

public interface IAddressingService extends IService {

	boolean startAddressing();
}
