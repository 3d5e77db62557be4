/*
 * Immutable value holding a document's name, mime type and byte size, compared by all three
 * fields.
 */
package app.voice;

import java.util.Objects;

/** 一条文件引用的元信息（名称 / mime / 大小）。 */
public final class DocumentMeta {
    /** 文件名（显示用）。 */
    public final String name;
    /** mime 类型。 */
    public final String mime;
    /** 字节大小。 */
    public final long size;

    /**
     * The constructor takes size before mime, unlike the field order.
     */
    public DocumentMeta(String name, long size, String mime) {
        this.name = name;
        this.mime = mime;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentMeta)) {
            return false;
        }
        DocumentMeta docMeta = (DocumentMeta) obj;
        if (Objects.equals(this.name, docMeta.name) && Objects.equals(this.mime, docMeta.mime)) {
            return this.size == docMeta.size;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * (31 * name hash + mime hash) + size hash, using the same fields that
        // equals compares.
        return Long.hashCode(this.size) + ((this.mime.hashCode() + (this.name.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DocumentMeta(name=" + this.name + ", mime=" + this.mime + ", size=" + this.size + ")";
    }
}
