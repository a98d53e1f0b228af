package com.uh.hospital.view.docfriends;

import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.Comparator;

/**
 * Orders doctor friends by their sort letter, A to Z, with "#" (names not starting with a letter)
 * last.
 */
public class PinyinComparator implements Comparator<ZZGWBEAN.ResultEntity> {

    @Override
    public int compare(ZZGWBEAN.ResultEntity o1, ZZGWBEAN.ResultEntity o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            // false sorts before true, so "#" comes after every letter; two "#" entries compare as
            // equal.
            return Boolean.compare(other1, other2);
        }
        // This is plain code-point order, in which upper-case letters come before lower-case ones.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
