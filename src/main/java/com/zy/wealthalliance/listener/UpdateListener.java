/*
 * Single callback reporting whether an update succeeded, with accompanying info text.
 */
package com.zy.wealthalliance.listener;

public interface UpdateListener {
    void update(boolean isccuess,String info);
}
