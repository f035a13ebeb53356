package com.ralrobex.spaceplus.delegate;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands commands to the app's modules (boost, junk, cpu, screen lock...), each registered under its
 * id at the app's start, and gives back the module's reply.
 */
public class ModuleDelegate {

    /**
     * What a module registers to answer commands.
     */
    public interface Module {
        Bundle onCommand(int command, Bundle args) throws DelegateException;
    }

    private static ModuleDelegate instance;
    private final Map<String, Module> modules = new HashMap<>();

    public static synchronized ModuleDelegate getInstance() {
        if (instance == null) {
            instance = new ModuleDelegate();
        }
        return instance;
    }

    public synchronized void register(String moduleId, Module module) {
        modules.put(moduleId, module);
    }

    /**
     * @throws DelegateException when no module is registered under the id, or the module fails
     */
    public Bundle invoke(String moduleId, int command, Bundle args) throws DelegateException {
        Module module;
        synchronized (this) {
            module = modules.get(moduleId);
        }
        if (module == null) {
            throw new DelegateException("no module " + moduleId);
        }
        return module.onCommand(command, args);
    }

    /**
     * Like invoke, but null when the command could not be handed on or failed.
     */
    public Bundle request(String moduleId, int command, Bundle args) {
        try {
            return invoke(moduleId, command, args);
        } catch (DelegateException e) {
            return null;
        }
    }
}
