/*
 * Caches area result lists in memory, keyed by city id, through a lazily created singleton whose
 * map is a static field shared by all callers.
 */
package com.uh.hospital.util;

import com.uh.hospital.booking.bean.AreaResultListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityManger {

    public static CityManger manger;

    public static Map<String,List<AreaResultListBean.AreaResult>> cityMap;

    /**
     * Creates the instance and an empty map only on the first call; later calls return the same
     * instance.
     */
    public static CityManger getIndenter(){
        if(manger==null){
            manger = new CityManger();

            cityMap = new HashMap<>();
        }

        return manger;
    }

    /**
     * Re-creates the map if it was set to null. Storing under an existing cityId replaces the
     * earlier list.
     */
    public void setCitys(String cityId,List<AreaResultListBean.AreaResult>results){
        if(cityMap == null) {
            cityMap = new HashMap<>();
        }
        cityMap.put(cityId,results);
    }

    /**
     * Returns null both when the map is absent and when the id was never cached.
     */
    public List<AreaResultListBean.AreaResult> getCitys(String cityId){
        if(cityMap == null)
            return null;
        return cityMap.get(cityId);
    }
}
