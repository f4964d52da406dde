/*
 * Data holder for one platform (channel) that can be listed directly in a picker. It has the
 * channel id, the channel name and a machine serial, all as text. getPickerViewText returns the
 * name.
 */
package com.zy.wealthalliance.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One platform (channel) for the pickers (requests 10029, 100051); the picker shows its name.
 */
public class SyPlatformBean implements IPickerViewData {
    /**
     * Id sent with later requests for the chosen platform.
     */
    private String channel_id;
    private String channel_name;
    /**
     * Machine serial, filled only in answers that carry one.
     */
    private String machine_sn;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getMachine_sn() {
        return machine_sn;
    }

    public void setMachine_sn(String machine_sn) {
        this.machine_sn = machine_sn;
    }

    @Override
    public String getPickerViewText() {
        return channel_name;
    }
}
