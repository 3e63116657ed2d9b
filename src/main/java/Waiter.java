/**
 * Paces a loop to at most one pass per period.
 */
public class Waiter
{
    private long mLastTime = System.currentTimeMillis();

    public void sleepMax(int ms)
    {
        long now = System.currentTimeMillis();
        // Time left since the previous call, e.g. called at 100 then 125 with 40 sleeps 15;
        // overdue calls return at once.
        long wait = (mLastTime + ms) - now;
        mLastTime = now;

        if(wait > 0)
        {
            try
            {
                Thread.currentThread().sleep(wait);
            }
            catch(Exception e){}
        }
    }
}
