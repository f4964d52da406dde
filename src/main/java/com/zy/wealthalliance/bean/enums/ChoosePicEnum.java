package com.zy.wealthalliance.bean.enums;

/**
 * 选择图片类型枚举
 */
public enum ChoosePicEnum {
    BOTH(0, "对话框选择"),
    CAMERA(1, "拍照"),
    GALLERY(2, "从相册选择");
    public int key;
    public String desc;

    ChoosePicEnum(int key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    /**
     * 根据 数字 获取 枚举类型，找不到时返回 null
     */
    public static ChoosePicEnum getEnumByKey(int key) {
        for (ChoosePicEnum cpe : values()) {
            // Matches on key rather than ordinal; any key outside 0–2 falls through to null, so
            // callers must null-check.
            if (cpe.key == key) {
                return cpe;
            }
        }
        return null;
    }

}
