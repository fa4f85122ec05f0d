package unnamed;

/**
 * Kinds of record fields.
 */
enum SearchField {
   /**
    * Declaration order fixes ordinal() and the order returned by values().
    */
   STRING,
   LEVEL,
   DATE,
   ID
}
