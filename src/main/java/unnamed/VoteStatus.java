package unnamed;

/**
 * Votes on one question: the viewer's own vote (voteId, voteValue) or the totals of all votes.
 */
public class VoteStatus {
    public String voteId;
    public String voteValue;
    public int upvotes;
    public int downvotes;
}
