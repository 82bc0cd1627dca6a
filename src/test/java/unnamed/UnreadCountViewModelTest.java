package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zoho.backstage.room.BackstageDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnreadCountViewModelTest {
    @Test
    public void countsQuestionGroupsNewerThanTheLastRead() throws Exception {
        BackstageDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO UnreadEntity(`key`, lastReadTime) VALUES (?, ?)", new Object[]{"qna_s1", 2000L});
        BackstageDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO QnaGroupView(id, createdTime) VALUES (?, ?), (?, ?), (?, ?)",
                new Object[]{"g1", 1000L, "g2", 3000L, "g3", 4000L});
        UnreadCountViewModel viewModel = new UnreadCountViewModel(RuntimeEnvironment.getApplication());
        viewModel.keyPrefix = "qna_";
        viewModel.keySuffix = "s1";

        viewModel.observeUnreadCount();
        for (int i = 0; i < 50 && "0".equals(viewModel.unreadCount.get()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("2", viewModel.unreadCount.get());
        viewModel.disposables.dispose();
    }
}
