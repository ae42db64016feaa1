/*
 * Fixed-size ring buffer that overwrites its oldest entries when full instead of rejecting new
 * ones. head indexes the oldest element and tail the next free slot. Both are equal when the queue
 * is empty and also when it is full, so the two states are told apart by whether buffer[head] is
 * non-null. This relies on stored elements being non-null.
 */
package com.vv51.vvlive.utils;

public class CircularQueue<E> {
    private final int capacity;//队列容量
    private final Object[] buffer;//通过数组存储
    private final int step; //队列已满时，头指针前移的步数
    private int tail;//末尾指针
    private int head;//头指针

    public CircularQueue() {
        this(100);
    }

    /**
     * @param capacity 队列的容量,初始化切指针初始为0
     */
    public CircularQueue(int capacity) {
        this(capacity, 1);
    }

    /**
     * @param capacity 容量
     * @param step     队列已满时头指针前移的步数
     */
    public CircularQueue(int capacity, int step) {
        this.capacity = capacity;
        buffer = new Object[capacity];
        this.step = step;
        tail = 0;
        head = 0;
    }

    /**
     * @return 返回实际实现长度，不是容量
     */
    public int size() {
        // When not full, adding capacity before the modulo handles wrap-around: capacity 5, head 3
        // and tail 1 give (5 + 1 - 3) % 5 = 3 elements.
        return isFull() ? capacity : (capacity + tail - head) % capacity;
    }

    /**
     * 在尾部插入元素，如果队列已满，头指针前移 step 个位置
     *
     * @param e
     */
    public void enqueue(E e) {
        // When full, clears step slots starting at head and moves head past them, dropping the
        // oldest step elements. Example: capacity 4, step 2, head = tail = 1 clears slots 1 and 2,
        // sets head to 3, then writes at slot 1, leaving 3 elements.
        if (head == tail && buffer[head] != null) {//队列已满
            for (int i = 0; i < step; i++) {
                buffer[(head + i) % capacity] = null;
            }
            head += step;
            head = head % capacity;
        }
        buffer[tail++] = e;

        // Wrapping after the increment keeps tail within 0..capacity-1.
        tail = tail % capacity;
    }

    public E getAt(int index) {
        int size = size();
        if (index >= size) throw newIndexOutOfBounds(index, size);
        // The logical index counts from head and wraps modulo capacity, so index 0 is always the
        // oldest element.
        return (E) buffer[(head + index) % capacity];
    }


    public E dequeue() {
        E result = null;
        if (!isEmpty()) {
            result = (E) buffer[head];
            // Nulling the slot keeps the null-based empty/full test valid and releases the
            // reference.
            buffer[head++] = null;
            head = head % capacity;
        }
        return result;
    }


    public boolean isEmpty() {
        return head == tail && buffer[head] == null;
    }


    public boolean isFull() {
        return head == tail && buffer[head] != null;
    }


    public void clear() {
        head = tail = 0;
        // Every slot must be nulled, or isEmpty would report a non-empty queue after the reset.
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = null;
        }
    }

    /**
     * 抛出下标越界异常。
     */
    static IndexOutOfBoundsException newIndexOutOfBounds(int index, int size) {
        throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
    }
}
