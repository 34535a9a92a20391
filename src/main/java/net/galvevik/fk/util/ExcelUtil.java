/*
 * Reads POI cells as a double or a string, trying the matching getter first and falling back to
 * the other type. Any failure yields a default (0.0 or "") instead of an exception.
 */
package net.galvevik.fk.util;

import java.math.BigDecimal;

import org.apache.poi.ss.usermodel.Cell;

public class ExcelUtil {


    public static double getDoubleValue(Cell cell) {
        double returnValue = 0.0;
        boolean isOk = false;

        try{

            if (cell != null) {

                returnValue = cell.getNumericCellValue();
                isOk = true;

            }

        }catch (Exception e) {

        }

        try {
            // Reached when the numeric getter threw, as POI does for a text cell; "12.5" parses to
            // 12.5, while blank or non-numeric text leaves 0.0.
            if (cell != null &&  !isOk) {

                String StringValue = cell.getStringCellValue();


                if (StringValue != null && !"".equals(StringValue.trim())) {

                    returnValue = Double.parseDouble(StringValue);

                }

            }
        } catch (Exception e) {

        }

        return returnValue;
    }


    public static String getStringValue(Cell cell) {
        String returnValue = "";
        boolean isOk = false;

        try{

            if (cell != null) {

                returnValue = cell.getStringCellValue();
                isOk = true;

            }

        }catch (Exception e) {

        }

        try {
            if (cell != null &&  !isOk) {

                double numberValue = cell.getNumericCellValue();

                // Numeric cells come back in Double.toString form, so 42 gives "42.0".
                returnValue = Double.toString(numberValue);


            }
        } catch (Exception e) {

        }

        return returnValue;
    }

        public static String getIntStringValue(Cell cell) {
        String returnValue = "";
        boolean isOk = false;

        try{

            if (cell != null) {

                returnValue = cell.getStringCellValue();
                isOk = true;

            }

        }catch (Exception e) {

        }

        try {
            if (cell != null &&  !isOk) {

                double numberValue = cell.getNumericCellValue();
                // intValue truncates toward zero, so 42.9 gives "42" and -3.7 gives "-3".
                BigDecimal temp = new BigDecimal(numberValue);

                returnValue = String.valueOf(temp.intValue());

            }
        } catch (Exception e) {

        }

        return returnValue;
    }
}
