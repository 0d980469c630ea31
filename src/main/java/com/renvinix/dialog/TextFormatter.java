/*
 * Formats display names. abbreviate breaks long text onto two lines and truncates longer text.
 * wrapAt chooses where to break so that short runs of ASCII letters, digits and punctuation near
 * the break point are not split. insertNewline performs the split, and wrapInBrackets surrounds
 * text with 【】.
 */
package com.renvinix.dialog;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter {
  /**
   * Matches runs of ASCII letters, digits and punctuation, which wrapAt treats as words that
   * should not be split.
   */
  private static Pattern asciiPattern = Pattern.compile("[A-Za-z0-9\\p{Punct}]+");
  /**
   * 生成显示名称：超过6个字符时换行，超过12个字符时截断
   */
  public static String abbreviate(String original) {
    String result = null;

    if (TextUtils.isEmpty(original)) {
      result = "";
    }else if (original.length() > 6) {
      // Parentheses become full-width only after wrapping, so wrapAt still sees the ASCII ones.
      result = wrapAt(original, 6).replace("(", "（").replace(")", "）");
      if (original.length() > 12) {
        // The 12 characters kept include the inserted newline, so 11 source characters remain
        // before the ellipsis.
        result = result.substring(0,12) + "...";
      }
    } else {
      result = original;
    }
    return result;
  }
  
  public static String wrapAt(String original, int wrapLength) {
    String result;
    if (original.length() > wrapLength) {
      Matcher matcher = asciiPattern
          .matcher(original.substring(wrapLength - 2, original.length()));

      result = insertNewline(original, wrapLength);
      
      while (matcher.find()) {
        result.replace("\n", "");
        String foundEnglish = matcher.group();
        // With wrapLength 6, a match at offset 0 of the substring starts at index 4 of the
        // original.
        int startIndexOfEnglish = matcher.start() + wrapLength - 2;
        if (startIndexOfEnglish > wrapLength) {
          break;
        } else {
          // For a run starting at index 4: longer than 3 breaks before the run, exactly 3 breaks
          // after it at 7, and shorter breaks at 6. For example, ABC covers indices 4 to 6, so the
          // break moves to 7.
          if (startIndexOfEnglish == wrapLength - 2) {
            if (foundEnglish.length() > 3) {
              result = insertNewline(original, startIndexOfEnglish);
            } else if (foundEnglish.length() == 3) {
              result = insertNewline(original, wrapLength + 1);
            } else {
              result = insertNewline(original, wrapLength);
            }

          } else if (startIndexOfEnglish == wrapLength - 2 + 1) {

            // For a run starting at index 5: longer than 2 breaks before it, a 2-character run
            // covering 5 and 6 breaks at 7, and a single character breaks at 6.
            if (foundEnglish.length() > 2) {
              result = insertNewline(original, startIndexOfEnglish);
            } else if (foundEnglish.length() == 2) {
              result = insertNewline(original, wrapLength + 1);
            } else {
              result = insertNewline(original, wrapLength);
            }
          } else if (startIndexOfEnglish == wrapLength - 2 + 2) {
            // For a run starting at index 6: a single character is kept on the first line by
            // breaking at 7, and a longer run is pushed to the next line by breaking at 6.
            if (foundEnglish.length() == 1) {
              result = insertNewline(original, wrapLength + 1);
            } else {
              result = insertNewline(original, wrapLength);
            }
          }else{
            result = insertNewline(original, wrapLength);
          }
        }

        // A text only one character longer than the wrap length stays on one line.
        if (original.length() == wrapLength + 1) {
          result = result.replace("\n", "");
        }

      }

    } else {
      result = original;
    }
    return result;
  }
  
  public static String wrapInBrackets(String original){
    return "【"+original+"】";
  }

  private static String insertNewline(String orig, int position) {
    return orig.substring(0, position) + "\n"
        + orig.substring(position, orig.length());
  }
 
 
}
