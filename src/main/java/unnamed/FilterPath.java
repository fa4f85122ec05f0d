package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.tortaria.logmx.ConfigUtils;
import com.tortaria.logmx.business.Filter;

/**
Path made of a list of filters, which can be serialized to a String.
*/
public final class FilterPath {
   private List<Filter> tokens = null;
   /** Unique key used to store the combination for easy access. */
   private String key = null;

   /**
    Create a path from the given list of filters.
   */
   public FilterPath(List<Filter> tokens) {
      super();
      this.tokens = tokens;
      // The key is computed once here. Later changes to the tokens list do not update it, and
      // equals compares only keys.
      this.key = EntryFilter.computeKey(this.tokens);
   }

   /**
    Get the path built from its String serialization.

    @param serializedFilter
      A path serialized into a string using the toString() method
    @return
      The path re-built from its String representation, or <CODE>null</CODE>
      if no filter of the path could be parsed.
    */
   public static FilterPath parse(String serializedFilter) {
      String token = "/";
      // Separator and blank marker must equal those in toString(), or a serialized path no longer
      // parses back to the same filters.
      String blank = "-@-@@";
      // Use the split variant that handle the blank substitution
      List<String> tokenStr = ConfigUtils.
         splitEscaped(serializedFilter, token, blank);
      ArrayList<Filter> tokens = new ArrayList<Filter>(tokenStr.size());
      Filter token2 = null;
      for (String tokenStr2: tokenStr) {
         // Tokens that Filter.parse rejects are dropped silently. The path is null only if none
         // parse.
         token2 = Filter.parse(tokenStr2);
         if (token2 != null) {
            tokens.add(token2);
         }
      }
      if (tokens.isEmpty()) {
         return null;
      }
      return new FilterPath(tokens);
   }

   /**
    Get a String representation of the serialized path.
    This string can later be parsed to recreate the path. Blank substitution
    is performed.

    @return
      A String representation of this path. The String can later be parsed
      using the parse() method to rebuild the path.
    */
   @Override
   public final String toString() {
      String token = "/";
      String blank = "-@-@@";
      // Use the join variant that handles the blank substitution
      return ConfigUtils.joinEscaped(tokens, token, blank);
   }

   /**
    Compare the path with the supplied object.
    @return
      <code>true</code> If the paths are the same, false otherwise.
    */
   @Override
   public final boolean equals(Object otherContainer) {
      if (otherContainer == null ||
         (!(otherContainer instanceof FilterPath)))
      {
         return false;
      }
      FilterPath otherFilterPath = (FilterPath) otherContainer;
      // Two paths are equal exactly when their keys are equal, whatever list instances they hold.
      return (this.key.equals(otherFilterPath.key));
   }

   /**
    Hash code consistent with equals, based on the key.
    @return
      The hash code of the key.
    */
   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }

   /**
    * Collection of Filters comprised in this path.
    */
   public final List<Filter> getTokens() {
      return tokens;
   }

   /** Getter for property key.
    * @return Value of property key.
    *
    */
   public final String getKey() {
      return key;
   }
}
