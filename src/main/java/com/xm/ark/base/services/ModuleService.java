/*
 * A static registry that is filled once when the class loads and only read afterwards.
 */
package com.xm.ark.base.services;

import java.util.HashMap;
import java.util.Map;

/** Hands out the SDK's services by their interface. */
public final class ModuleService {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(IUserService.class, new UserService());
    }

    private ModuleService() {
    }

    public static <T> T getService(Class<T> type) {
        // Returns null for an interface with no registered service; the cast cannot fail, because
        // each entry is stored under its own interface.
        return type.cast(SERVICES.get(type));
    }
}
