/*
 * Hosts a QuestionsFragment that lists public questions for one slide and talk, passing the slide
 * id, talk id and an optional fresh-load flag from the intent into the fragment's arguments. Each
 * PEX callback and command looks the fragment up again by its container id and forwards the event
 * to it, and most do so inside runOnUiThread. Success on an upvote or downvote refreshes the list,
 * a question change shows a changes notice, and answer or chat changes reload the questions. The
 * commands are assigned in onPostCreate, after super.onPostCreate.
 */
package com.zoho.showtime.viewer.activity.question;

import com.zoho.showtime.viewer.R;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.common.VmToast;

import androidx.fragment.app.Fragment;
import unnamed.LocalTalkStore;
import unnamed.PexError;
import unnamed.QuestionsFilter;
import androidx.fragment.app.FragmentTransaction;

public class QuestionsCommentsActivity extends BaseActivity {

    public String slideId;
    public String talkId;
    public Fragment questionsFragment;

    static {
        QuestionsCommentsActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_comment_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        slideId = getIntent().getStringExtra("questions_arguments_slide_id");
        talkId = getIntent().getStringExtra("questions_arguments_talk_id");
        // -1 marks a missing extra, and the value is forwarded to the fragment only when it was
        // present.
        final int freshDataLoadFrom = getIntent().getIntExtra("fresh_data_load_argument", -1);
        // The shared store's filter is set to PUBLIC before the fragment is created and added.
        LocalTalkStore.getInstance().setFilter(QuestionsFilter.PUBLIC);
        questionsFragment = new QuestionsFragment();
        // getArguments() is used without a null check, so this relies on QuestionsFragment having
        // set an arguments bundle when it was constructed.
        Bundle arguments = questionsFragment.getArguments();
        arguments.putString("questions_arguments_slide_id", slideId);
        arguments.putString("questions_arguments_talk_id", talkId);
        if (freshDataLoadFrom != -1) {
            arguments.putInt("fresh_data_load_argument", freshDataLoadFrom);
        }
        // The fragment is added without a tag; every later lookup finds it by the container id.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.questions_fragment_container, questionsFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items inflated lets the menu be shown while it stays empty.
        return true;
    }

    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult apiName, PexError pexError) {
        // Any PEX failure shows the same vote-failure toast before any pending changes notice is
        // hidden.
        VmToast.makeActionBarText(this, R.string.poll_vote_failure, Toast.LENGTH_SHORT).show();
        QuestionsFragment fragment = (QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.questions_fragment_container);
        if (fragment != null) {
            fragment.hideChangesNotification();
        }
    }

    /**
     * Asking is disabled while disconnected; onPexReconnected enables it again and refreshes the
     * list.
     */
    @Override
    public void onPexDisconnected() {
        ((QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.questions_fragment_container)).disableAskButton();
    }

    @Override
    public void onPexReconnected() {
        // The inherited reconnect handling runs before the fragment re-enables asking.
        super.onPexReconnected();

        ((QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.questions_fragment_container)).enableAskButtonAndRefresh();
    }

    @Override
    public void onPresenterAnswer(PresenterAnswer presenterAnswer) {
        // Unlike the other forwards, this one calls the fragment directly on the calling thread
        // rather than posting to the UI thread.
        QuestionsFragment fragment = (QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.questions_fragment_container);
        if (fragment != null) {
            fragment.onPresenterAnswer(presenterAnswer);
        }
    }

    @Override
    public void onNewAudienceQuestion(final AudienceQuestion question, final boolean moveToTop) {
        // Null questions are dropped before anything is posted to the UI thread.
        if (question == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final QuestionsFragment questionsFragment = (QuestionsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.questions_fragment_container);
                if (questionsFragment != null) {
                    questionsFragment.onNewAudienceQuestion(question, moveToTop);
                }
            }
        });
    }

    @Override
    public void onQuestionStatusChanged(final AudienceQuestionResponse askQuestion) {
        if (askQuestion == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final QuestionsFragment questionsFragment = (QuestionsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.questions_fragment_container);
                if (questionsFragment != null) {
                    // The response only gates the call; the fragment always receives 0 whatever
                    // the new status is.
                    questionsFragment.onQuestionStatusChange(0);
                }
            }
        });
    }

    @Override
    public void onPexSuccessHandled(String apiName, PEXUtility.SuccessResult result) {
        switch (result) {

            // Only upvote or downvote success refreshes the list; every other result is ignored
            // here.
            case UPVOTE_OR_DOWNVOTE:
                final QuestionsFragment questionsFragment = (QuestionsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.questions_fragment_container);
                if (questionsFragment != null) {
                    questionsFragment.refreshList();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        questionCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse pexResponse) {
                // The response is copied into a final local so the inner UI runnable can read it.
                final PEXMessageChangeResponse response = pexResponse;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final QuestionsFragment fragment = (QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.questions_fragment_container);
                        if (fragment != null) {
                            // A question change shows a notice for the changed resource instead of
                            // reloading the list at once.
                            fragment.showChangesNotification(response.data.vote.resourceId);
                        }
                    }
                });
            }
        };

        pollCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse response) {
                final PEXMessageChangeResponse apiResponse = response;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final QuestionsFragment fragment = (QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.questions_fragment_container);
                        if (fragment != null) {
                            // Presenter-answer updates from poll messages are passed on as the
                            // presenterAnswer carried in the response.
                            fragment.onPresenterAnswerUpdate(apiResponse.data.presenterAnswer);
                        }
                    }
                });
            }
        };

        answerReceivedCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final QuestionsFragment fragment = (QuestionsFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.questions_fragment_container);
                        if (fragment != null) {
                            // Any answer-received message reloads the whole question list.
                            fragment.reloadQuestions();
                        }
                    }
                });
            }
        };

        chatCommand = new CommandRunnable() {
            @Override
            public void run(final PEXMessageChangeResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When isNew is true, nothing is reloaded; only the other chat changes
                        // cause a reload.
                        if (response.data.presenterAnswer.isNew) {
                            return;
                        }
                        QuestionsFragment fragment = (QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.questions_fragment_container);
                        if (fragment != null) {
                            fragment.reloadQuestions();
                        }
                    }
                });
            }
        };
    }
}
