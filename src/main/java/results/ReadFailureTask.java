package results;

import J2.r_2;

/** Answers a document read that failed; kind 1: the stream held more than the limit. */
public final class ReadFailureTask implements Runnable {
    public final r_2 result;
    public final int limit;
    public final int kind;

    public ReadFailureTask(r_2 result, int limit, int kind) {
        this.result = result;
        this.limit = limit;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                result.a("file_too_large", "The file is larger than " + limit + " bytes.", null);
                return;
        }
    }
}
