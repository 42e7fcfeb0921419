/*
 * Loads a properties resource found relative to this class and stores it in the shared static
 * htTargetSystem. A missing resource or a read failure leaves the current table as it is.
 */
package com.samsung.solplatform.global;

import com.samsung.solplatform.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public class TargetSystemConst {
    /**
     * Empty until a load succeeds; each success replaces the whole table rather than merging keys.
     */
    public static Hashtable htTargetSystem = new Hashtable();
    static Class cachedClass;
    
    public static void openProperties(String propertyFileName)
    {
        InputStream in = null;
        
        try {
            // Resolve and cache this class to load the resource relative to it
            Class cls = cachedClass;
            if (cls == null) {
                try {
                    // Looked up by name once and kept in cachedClass, so later calls skip the
                    // lookup.
                    cls = Class.forName("com.samsung.solplatform.global.TargetSystemConst");
               } catch (ClassNotFoundException ex) {
                   throw new NoClassDefFoundError(ex.getMessage());
               }
               cachedClass = cls;
            }

            in = cls.getResourceAsStream(propertyFileName);
            
            // A missing resource ends the call quietly, without logging.
            if (null == in)
            {
                return;
            }
            
            Properties prop = new Properties();
            prop.load(in);
            
            // Set only after load returns, so an IOException keeps the old table; Properties
            // extends Hashtable, so it fits the field.
            htTargetSystem = prop;
        } catch (IOException e) {
            Logger.log(3, "fail to load properties", true);
        } finally {
            // The finally block also runs after the early return above, but then in is null and
            // nothing is closed.
            if (null != in)
            {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.log(3, "fail to close inputStream", true);
                }
            }
        }
    }
}
