/*
 * Kinds of entry: empty, file, search result, file merge, export result.
 */
package unnamed;

public enum EntryType {

	TYPE_EMPTY,

	TYPE_FILE,

	TYPE_SEARCH_RESULT,

	TYPE_FILE_MERGE,

	TYPE_EXPORT_RESULT;
}
