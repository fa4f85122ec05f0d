package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads lines from a Reader.<br>
 * <br>
 * Lines are read using either CR or LF as delimiter. 2 consecutive chars 
 * CR/LF or LF/CR are considered to be one line separator (but not CR/CR or 
 * LF/LF!). CR may be last character before eof. It is omitted then, and 
 * causes next line reading to return null. 
 */
public final class LineReader2 {

	/**
	 * Character buffer to handle lookahead (otherwise, a 2-byte line delimiter
	 * cannot be detected).
	 */
	private char[] buffer = null;

	/**
	 * Position of current char within character buffer.
	 */
	private int bufferPos = 0;

	/**
	 * Characters in buffer. Smaller than buffer length if eof reached.
	 */
	private int bufferLen = 0;
	
	/**
	 * Fixed size of internal buffer.
	 */
	private int bufferSize = 0;
	/**
	 * Characters read from the reader so far, added to the starting offset.
	 */
	private long position = 0;

	private boolean eof = false;

	private Reader reader = null;
	
	/**
	 * Construct a line reader for a given Reader and a start position.
	 * 
	 * @param reader Reader to use for reading.
	 * @param globalBufferSize Not used; a fixed buffer size is used.
	 * @param position Starting offset in underlying file.
	 */
	public LineReader2(final Reader reader, final int globalBufferSize, 
			final long position) {

		this.reader = reader;
		this.bufferSize = 16384; 
		buffer = new char[this.bufferSize];
		bufferLen = 0;
		bufferPos = 0;
		this.position = position;
	}
	
	/**
	 * Get character at provided position of current buffer.
	 * If necessary, a new buffer is read from the reader.
	 * 
	 * @return Next character or -1 if eof reached.
	 */
	private final int readChar() throws IOException {

		int bytesRead = -1;

		// read more data if buffer has been used up
		if (bufferPos >= bufferLen) {

			// A zero-length read leaves bufferLen at 0, which the check below also treats as eof.
			bytesRead = reader.read(this.buffer, 0, bufferSize);
		
			if (bytesRead >= 0) {
				
				// Counts characters delivered by the reader, on top of the start offset.
				position += bytesRead;
				bufferLen = bytesRead;
				bufferPos = 0;
			}
			
			if (bytesRead < 0) {

				return -1; // eof
			}
		}

		if (bufferLen == 0) {

			return -1; // eof
		}

		// buffer is now sure to have another char
		return (int) buffer[bufferPos++];
	}

	/**
	 * @return Current position within file.
	 */
	public final long getPosition() {

		// Subtracts the unconsumed part of the buffer; start 0, 16384 read, 10 consumed gives 0 +
		// 16384 - 16384 + 10 = 10.
		return position - bufferLen + bufferPos;
	}

	/**
	 * Read next line from reader.
	 * 
	 * @return Next complete line from file, or null if eof reached. 
	 * 
	 * @throws IOException If an error occurs reading the file.
	 */
	public final String readLine() throws IOException {

		final StringBuilder line = new StringBuilder(80);

 		int c = 0;
 		int c2 = 0;
 		
 		eof = false;
 		
 		while (true) {

			c = readChar();
			
			// check for cr/nl occurrence
			if (c == '\r' || c == '\n') {

				// check for second occurrence (cannot use buffer as eof may be reached)
				c2 = readChar();
											 	
				// Only a differing pair (CR LF or LF CR) forms one separator; CR CR ends two
				// lines, the second of them empty.
				if ((c2 == '\r' || c2 == '\n') && c2 != c) {
					
					// consume the 2nd char if no eof
				
				} else if (c2 == -1) {
										
					// eof reached, nothing to push back
					
				} else {
					
					// push 2nd char back to buffer
					bufferPos--;
				}
				
				break;
				
			} else if (c == -1) { 
				
				// eof reached
				eof = true;
				break;
			}
			
			line.append((char) c);
		}

		// return null for eof
		if (eof && line.length() == 0) {

			return null;

		} else {

			return line.toString();
		}

	}

	/**
	 * Clean up.
	 */
	public final void close() throws IOException {

		reader.close();
	}

	/**
	 * @return True if eof was encountered in last call to readLine().
	 */
	public final boolean isEof() {
		
		return eof;
	}

}
