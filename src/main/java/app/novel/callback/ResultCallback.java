package app.novel.callback;

/**
 * Result of a load: the data and a flag on success, or the error.
 */
public interface ResultCallback {

    /**
     * flag's meaning is set by whoever calls it. BookRepository.fetch always passes 0.
     */
    void onSuccess(Object result, int flag);

    void onError(Exception e);
}
