/**
 * Paces a loop to at most one pass per period.
 */
public class Waiter
{
    private long mLastTime = System.currentTimeMillis();

    public void sleepMax(int ms)
    {
        long now = System.currentTimeMillis();
        // Time left since the previous call returned, e.g. returned at 100 then called at 125
        // with 40 sleeps 15; overdue calls return at once.
        long wait = (mLastTime + ms) - now;

        if(wait > 0)
        {
            try
            {
                Thread.currentThread().sleep(wait);
            }
            catch(Exception e){}
        }
        // The next period counts from the end of this wait.
        mLastTime = System.currentTimeMillis();
    }
}
