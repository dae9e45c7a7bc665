/*
 * Keeps registered plugins in one list in registration order and fans each activity callback out
 * to them in that order. A plugin gets events only once it is in the list, so registration has to
 * come before the events it cares about. Nothing here locks the list, so additions and event
 * delivery are expected on the same thread.
 */
package com.garsario.th.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the plugins that the start registers, and passes the activity's events on to them.
 */
public class PluginManager {

    private final List<IPlugin> plugins = new ArrayList<IPlugin>();

    /**
     * Gives the plugin its id and initializes it, once.
     */
    public void addPlugin(String id, IPlugin plugin) {
        // The id is set before initialize, so initialize can already read it. The same plugin
        // added twice is held twice and receives every event twice.
        plugin.setId(id);
        plugins.add(plugin);
        plugin.initialize();
    }

    /**
     * The registered plugins that are instances of clazz, in the order they were added.
     */
    public List<IPlugin> findPluginByClass(Class<?> clazz) {
        List<IPlugin> found = new ArrayList<IPlugin>();
        for (IPlugin plugin : plugins) {
            // isInstance also matches subclasses and implemented interfaces, so asking for a base
            // type returns every plugin that extends it. An empty list means none match.
            if (clazz.isInstance(plugin)) {
                found.add(plugin);
            }
        }
        return found;
    }

    public void onResume() {
        for (IPlugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onPause() {
        for (IPlugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void permissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IPlugin plugin : plugins) {
            plugin.permissionResult(requestCode, permissions, grantResults);
        }
    }
}
