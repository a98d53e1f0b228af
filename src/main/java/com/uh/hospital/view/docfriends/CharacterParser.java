package com.uh.hospital.view.docfriends;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into pinyin, for sorting names by their sound: each Chinese character becomes
 * its (first) reading without tone marks, other characters stay as they are.
 */
public class CharacterParser {
    /**
     * There is one shared instance, whose output format is set once in the constructor.
     */
    private static final CharacterParser INSTANCE = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // With tones left out, the syllables compare as plain letters.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of the text, e.g. "张明" gives "zhangming"; null gives "".
     */
    public String getSelling(String chs) {
        StringBuilder selling = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                // When no reading comes back, or the lookup fails, readings stays null and the
                // character is kept as it is.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // A character with several readings takes the first, which may not be the one meant in
            // a name.
            selling.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return selling.toString();
    }
}
