/*
 * Three buffer sizes, each holding its size in bytes: 1, 10 and 500 KiB.
 */
package unnamed;

public enum BufferSize
{
    SMALL(1024 * 1L),
    MEDIUM(10 * 1024 * 1L),
    LARGE(500 * 1024 * 1L);
    
    public final long sizeBytes;
    
    BufferSize(long bytes)
    {
        this.sizeBytes = bytes;
    }
}
