package unnamed;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
    /**
     * One loader is created per id; its data and its reset are reported against that same loader.
     */
    public interface LoaderCallbacks<D> {
        z91<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(z91<D> loader, D data);

        void onLoaderReset(z91<D> loader);
    }

    /**
     * Returns a new instance of a LoaderManager associated with the given owner.
     *
     * @param owner The owner to associate with the LoaderManager and its Loaders
     * @return A new instance of LoaderManager
     */
    public static <T extends q81 & h53> LoaderManager getInstance(T owner) {
        // Every call builds a new ba1, so two calls with one owner give two managers. The owner
        // must be both q81 and h53.
        return new ba1(owner, owner.y0());
    }

    /**
     * Print the LoaderManager's state into the given stream.
     *
     * @param prefix Text to print at the front of each line.
     * @param fd The raw file descriptor that the dump is being sent to.
     * @param writer A PrintWriter to which you can dump your state.
     * @param args additional arguments to the dump request.
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
                              PrintWriter writer, String[] args);

}
