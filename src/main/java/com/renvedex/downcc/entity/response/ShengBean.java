/*
 * Models a three-level name tree whose top level supplies its name as the picker display text.
 */
package com.renvedex.downcc.entity.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShengBean implements IPickerViewData {
    public String name;
    public List<Shi> city;
    @Override
    public String getPickerViewText() {
        return name;
    }


    public static class Shi {
        public String name;
        public List<String> area;
    }
}
