package com.renvedex.downcc.util;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * 判断集合是否为空
     * @param col 判断集合
     * @return true:为空
     */
    public static boolean isEmpty(Collection col) {
        // Null counts as empty, so callers need no separate null check.
        return col==null||col.size()==0;
    }
}
