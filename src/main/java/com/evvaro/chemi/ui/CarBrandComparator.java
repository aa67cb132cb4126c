/*
 * Orders CarBrandVO objects by their first-letter string: "@" sorts ahead of every other letter,
 * "#" after every other letter, and all other letters follow String.compareTo order.
 */
package com.evvaro.chemi.ui;

import com.evvaro.chemi.entity.CarBrandVO;

import java.util.Comparator;

public class CarBrandComparator implements Comparator
 {
    /**
     *
     * @Description: 按首字母比较，"@"排在最前，"#"排在最后
     * @param o1
     * @param o2
     * @return int
     */
    public int compareFirstLetter(CarBrandVO o1, CarBrandVO o2) {
        if(o1.getFirstLetter().equals(o2.getFirstLetter())){
            return 0;
        }else if(o1.getFirstLetter().equals("@")||o2.getFirstLetter().equals("#")){
            return -1;
        }else if(o1.getFirstLetter().equals("#")||o2.getFirstLetter().equals("@")){
            return 1;
        }else{
            return o1.getFirstLetter().compareTo(o2.getFirstLetter());
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be CarBrandVO, or the cast throws ClassCastException.
        return compareFirstLetter((CarBrandVO)o1, (CarBrandVO)o2 );
    }
}
