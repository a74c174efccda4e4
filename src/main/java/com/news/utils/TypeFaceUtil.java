/*
 * Maps the typeface key stored in preferences to a label resource and to a font file name, using
 * the TypeFaces constant names as the shared keys; unknown keys fall back to Roboto.
 */
package com.news.utils;

import com.news.R;

public class TypeFaceUtil {

    /**
     * Returns a string resource id for the label. The exact, case-sensitive match means a key like
     * "arial" yields the Roboto label, and a null key throws.
     */
    public static int getTypeByKey(String key) {
        int title = R.string.settingsTypeRoboto;

        if (key.equals(TypeFaces.ROBOTO.name())) {
            title = R.string.settingsTypeRoboto;
        } else if (key.equals(TypeFaces.ARIAL.name())) {
            title = R.string.settingsTypeArial;
        } else if (key.equals(TypeFaces.OPENSANS.name())) {
            title = R.string.settingsTypeOpenSans;
        } else if (key.equals(TypeFaces.TAHOMA.name())) {
            title = R.string.settingsTypeTahoma;
        } else if (key.equals(TypeFaces.VERDANA.name())) {
            title = R.string.settingsTypeVerdana;
        } else if (key.equals(TypeFaces.ROBOTOSLAB.name())) {
            title = R.string.settingsTypeRobotoSlab;
        }

        return title;
    }

    /**
     * Reads the stored setting at call time and returns a .ttf file name, defaulting to
     * type_roboto.ttf; the branch order differs from getTypeByKey, but each key matches at most
     * one branch.
     */
    public static String getTypeFaceName() {
        String key = PreferencesUtils.getSettingType();

        String name = "type_roboto.ttf";

        if (key.equals(TypeFaces.ROBOTO.name())) {
            name = "type_roboto.ttf";
        } else if (key.equals(TypeFaces.OPENSANS.name())) {
            name = "type_open_sans.ttf";
        } else if (key.equals(TypeFaces.ARIAL.name())) {
            name = "type_arial.ttf";
        } else if (key.equals(TypeFaces.TAHOMA.name())) {
            name = "type_tahoma.ttf";
        } else if (key.equals(TypeFaces.VERDANA.name())) {
            name = "type_verdana.ttf";
        } else if (key.equals(TypeFaces.ROBOTOSLAB.name())) {
            name = "type_robotoslab.ttf";
        }

        return name;
    }

    public enum TypeFaces {
        ROBOTO, ARIAL, OPENSANS, TAHOMA, VERDANA, ROBOTOSLAB
    }
}
