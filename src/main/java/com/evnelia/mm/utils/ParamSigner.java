/*
 * Joins the sorted map into key=value pairs separated by & and passes their bytes, with version v,
 * to DataDecryptor.
 */
package com.evnelia.mm.utils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ParamSigner {

    public static String signParams(TreeMap<String, String> params, int v) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> set = params.entrySet();
        for (Map.Entry<String, String> entry : set) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        // The substring drops the trailing &, so {a=1, b=2} becomes a=1&b=2; an empty map makes it
        // throw StringIndexOutOfBoundsException.
        return DataDecryptor.decrypt(sb.toString().substring(0, sb.toString().length() - 1).getBytes(), v);
    }
}
