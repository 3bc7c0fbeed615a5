/*
 * Copies values from one object to another by reflection, pairing each getter declared on the
 * source class with the same-named setter declared on the target class. The exclude and include
 * variants differ only in how they filter getter names. Both find setters through
 * findMethodByName, and both skip null values and empty collections, so the target keeps what it
 * already had for those properties.
 */
package com.renvedex.downcc.util;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class BeanUtils {
    /**
     * 拷贝属性
     * @param source 源数据
     * @param target 目标数据
     */
    public static void copyProperties(Object source,Object target) throws Exception {
        // A null excludes array leaves the list null, so every getter with a matching setter is
        // copied.
        copyPropertiesExclude(source,target,null);
    }

    /**
     * 拷贝属性除excludes之外
     * @param excludes 拷贝屏蔽属性
     */
    public static void copyPropertiesExclude(Object source,Object target,String[] excludes) throws Exception {
        List<String> list = null;
        Class s = source.getClass();
        Class t = target.getClass();

        if (excludes!=null&&excludes.length>0) {
            list = Arrays.asList(excludes);
        }
        if (!CollectionUtils.isEmpty(list)) {
            // The names are lowercased once here so that the check below can compare without
            // regard to case.
            list = list.stream().map(x -> {return x.toLowerCase();}).collect(Collectors.toList());
        }

        // getDeclaredMethods returns only the methods declared on the class itself, so a getter or
        // setter inherited from a superclass is never paired.
        Method[] sMethods = s.getDeclaredMethods();
        Method[] tMethods = t.getDeclaredMethods();
        for (int i=0;i<sMethods.length;i++){
            Method sm = sMethods[i];
            String sName = sm.getName();
            // Any name starting with "get" qualifies, and those three characters are dropped.
            // Excludes match case-insensitively on the rest, so getUserName is excluded
            // by "userName" or "USERNAME".
            if (sName.startsWith("get") && (list==null || !list.contains(sName.substring(3).toLowerCase()))) {
                // The setter name keeps the getter's suffix exactly, so getUserName looks for
                // setUserName and not setusername.
                Method setMethod = findMethodByName(tMethods, "set" + sName.substring(3));
                if (setMethod!=null) {
                    Object o = sm.invoke(source);
                    // Null values and empty collections are not written, so an empty list on the
                    // source leaves the target's current list in place.
                    if (o!=null&&(!(o instanceof Collection)||((Collection) o).size()>0)) {
                        setMethod.invoke(target, o);
                    }
                }
            }
        }
    }

    /**
     * 拷贝属性 只包含includes
     * @param includes 拷贝包含属性
     */
    public static void copyPropertiesInclude(Object source,Object target,String[] includes) throws Exception {
        List<String> list = null;
        Class s = source.getClass();
        Class t = target.getClass();

        if (includes!=null&&includes.length>0) {
            list = Arrays.asList(includes);
        } else {
            // A null or empty includes array copies nothing.
            return ;
        }

        Method[] sMethods = s.getDeclaredMethods();
        Method[] tMethods = t.getDeclaredMethods();
        for (int i=0;i<sMethods.length;i++){
            Method sm = sMethods[i];
            String sName = sm.getName();
            if (sName.startsWith("get")) {
                String temp = sName.substring(3);
                // Only the first letter is lowercased and the match below is case-sensitive, so
                // getUserName is included by "userName" but not by "username" or "UserName".
                temp = temp.substring(0,1).toLowerCase() + temp.substring(1);
                if (list.contains(temp)) {
                    Method setMethod = findMethodByName(tMethods, "set" + sName.substring(3));
                    if (setMethod!=null) {
                        Object o = sm.invoke(source);
                        if (o!=null&&(!(o instanceof Collection)||((Collection) o).size()>0)) {
                            setMethod.invoke(target, o);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches on name alone and ignores parameter types; for an overloaded setter the first one in
     * the array's order is returned, and null means the target has no such method.
     */
    public static Method findMethodByName(Method[] methods,String name) {
        for(int i=0;i<methods.length;i++) {
            if (methods[i].getName().equals(name)) {
                return methods[i];
            }
        }
        return null;
    }
}
