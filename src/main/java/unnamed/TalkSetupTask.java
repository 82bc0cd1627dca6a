package unnamed;

import android.os.AsyncTask;

import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.question.AudienceQuestionsResponse;
import com.zoho.showtime.viewer.model.question.QuestionVotesResponse;
import com.zoho.showtime.viewer.util.api.APIUtility;

/**
 * After a new login, loads the current talk's questions, answers and votes again into the local
 * Q&A store, since which questions are "mine" follows the signed-in user.
 */
public class TalkSetupTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        if (TalkDetails.INSTANCE.talk == null) {
            return null;
        }
        String talkId = TalkDetails.INSTANCE.talk.talkId;
        AudienceQuestionsResponse questions = APIUtility.INSTANCE.getAudienceQuestions(talkId);
        if (questions != null && questions.getResponseCode() == 200) {
            LocalTalkStore.getInstance().saveQuestions(questions.audienceQuestions);
            LocalTalkStore.getInstance().savePresenterAnswers(questions.presenterAnswers);
        }
        QuestionVotesResponse votes = APIUtility.INSTANCE.getQuestionVotes(talkId);
        if (votes != null && votes.getResponseCode() == 200 && votes.votes != null) {
            LocalTalkStore.getInstance().saveVotes(votes.votes);
        }
        return null;
    }
}
