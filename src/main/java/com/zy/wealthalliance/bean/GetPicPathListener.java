package com.zy.wealthalliance.bean;

import com.zy.wealthalliance.listener.UpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Watchers are notified in the order they were added. A watcher added twice with addWatcher is
 * called twice, and removeWatcher removes only one occurrence; the three-argument notifyWatchers
 * adds its watcher only when it is not yet there.
 */
public class GetPicPathListener {
    private List<UpdateListener> list=new ArrayList<>();

    public GetPicPathListener() {

    }
    public void addWatcher(UpdateListener watcher){
        list.add(watcher);
    }
    public void removeWatcher(UpdateListener watcher){
        list.remove(watcher);
    }
    public void notifyWatchers(boolean isOk, String path){
        // update must not add or remove watchers here, or this loop throws
        // ConcurrentModificationException.
        for (UpdateListener watcher : list) {
            watcher.update(isOk,path);
        }
    }
    public void notifyWatchers(UpdateListener watcher,boolean isOk, String path){
        if (!list.contains(watcher)) {
            list.add(watcher);
        }
        for (UpdateListener watcher1 : list) {
            watcher1.update(isOk,path);
        }
    }
}
