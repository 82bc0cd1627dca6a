package unnamed;

import com.zoho.backstage.room.dao.QnaGroupViewDao;
import com.zoho.backstage.room.entities.unread.UnreadEntity;

import org.reactivestreams.Publisher;

import java.util.List;

import io.reactivex.functions.Function;

/** UnreadCountViewModel's switch: from the last-read time stored under its key to the count of groups newer than it. */
public final class UnreadCountMapper implements Function<List<UnreadEntity>, Publisher<Integer>> {
    private final UnreadCountViewModel viewModel;

    public UnreadCountMapper(UnreadCountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Publisher<Integer> apply(List<UnreadEntity> unread) {
        long lastReadTime = unread.isEmpty() ? 0L : unread.get(0).getLastReadTime();
        return ((QnaGroupViewDao) viewModel.dao.getValue()).observeCountSince(lastReadTime);
    }
}
