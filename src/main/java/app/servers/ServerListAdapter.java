/*
 * Shows a list of server items as selectable cards, keeping one selected index that is shared with
 * the click listener each bound row gets. Binding styles a row by whether it is the selected one,
 * and it can also copy the selected server's fields into the main activity's settings. updateList
 * replaces the contents. It fills an empty list in one insert, and otherwise runs a Myers-style
 * middle-snake diff between the old and new items. It then replays the result as remove, insert,
 * move and change events through a batching callback.
 */
package app.servers;

public final class ServerListAdapter extends app.recycler.Adapter {
    public final android.content.Context context;
    public final app.servers.ServerPickerHost listener;
    /**
     * Owned copy of the server entries: the constructor and updateList copy the given lists into
     * it rather than keeping them.
     */
    public final java.util.ArrayList items = new java.util.ArrayList();
    /**
     * Index into items of the chosen row, or -1 for none. The kind 0 click listener writes it, and
     * binding compares every row against it.
     */
    public int selectedPosition = -1;

    public ServerListAdapter(android.content.Context ctx, java.util.ArrayList initialServers, app.servers.ServerPickerHost host) {
        this.context = ctx;
        items.clear();
        items.addAll(initialServers);
        this.listener = host;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Ids are plain positions, so an item's id changes whenever it moves in the list.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(app.recycler.ViewHolder baseHolder, int adapterPosition) {
        ServerViewHolder vh = (ServerViewHolder) baseHolder;
        model.UdpServerItem item = (model.UdpServerItem) items.get(adapterPosition);
        vh.nameView.setText(item.name);
        vh.iconView.setImageBitmap(item.icon);

        int selColorRes;
        if (selectedPosition == adapterPosition) {
            vh.nameView.setTextColor(context.getResources().getColor(com.zaltefen.proxy.R.color.universal_light_color));
            vh.radioView.setImageResource(com.zaltefen.proxy.R.drawable.ic_radio_button_selected);
            selColorRes = com.zaltefen.proxy.R.color.background_selected;
        } else {
            vh.nameView.setTextColor(context.getResources().getColor(com.zaltefen.proxy.R.color.universal_dark_color));
            vh.radioView.setImageResource(com.zaltefen.proxy.R.drawable.ic_radio_button_unselected);
            selColorRes = com.zaltefen.proxy.R.color.background_unselected;
        }
        vh.cardView.setCardBackgroundColor(ui.ColorResolver.getColor(context, selColorRes));

        // The host is cast to MainActivity below, so passing any other non-null ServerPickerHost
        // fails with a ClassCastException on the first bind.
        app.servers.ServerPickerHost uiListener = this.listener;
        // Binding any row writes the currently selected server into settings, but only when a
        // "configs" directory exists under the files dir and a row of items is selected.
        if (uiListener != null) {
            int chosenIndex = selectedPosition;
            com.zaltefen.proxy.activity.MainActivity mainAct = (com.zaltefen.proxy.activity.MainActivity) uiListener;
            config.ServerConfigStore configHelper = mainAct.configStore;
            // The settings write is gated on a "configs" directory under the files dir of the
            // store's source, which is cast to a Context.
            java.io.File confDir = new java.io.File(((android.content.Context) configHelper.source).getFilesDir(), "configs");
            if (confDir.exists() && chosenIndex >= 0 && chosenIndex < items.size()) {
                model.UdpServerItem picked = (model.UdpServerItem) items.get(chosenIndex);
                mainAct.settings.putString("selected_udp_server", picked.name);
                mainAct.settings.putString("selected_udp_host", picked.host);
                mainAct.settings.putString("selected_udp_ip", picked.ip);
                mainAct.settings.putString("selected_udp_port", picked.port);
                mainAct.settings.putString("selected_udp_obfs", picked.obfs);
                mainAct.settings.putString("selected_udp_auth", picked.auth);
            }
        }

        // A fresh listener of kind 0 is attached on every bind, so a click always reports the
        // holder's current position rather than the position it had when created.
        vh.itemView.setOnClickListener(new app.servers.SelectServerClickListener(this, 0, vh));
    }

    @Override
    public final app.recycler.ViewHolder onCreateViewHolder(androidx.recyclerview.widget.RecyclerView parent) {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself. The four child views
        // are then looked up once and kept on the holder for later binds.
        android.view.View touchRegion = inflater.inflate(com.zaltefen.proxy.R.layout.recycler_list_item, parent, false);
        ServerViewHolder vh = new ServerViewHolder(touchRegion);
        vh.cardView = (com.google.android.material.card.MaterialCardView) touchRegion.findViewById(com.zaltefen.proxy.R.id.card);
        vh.nameView = (android.widget.TextView) touchRegion.findViewById(com.zaltefen.proxy.R.id.name);
        vh.iconView = (android.widget.ImageView) touchRegion.findViewById(com.zaltefen.proxy.R.id.img);
        vh.radioView = (android.widget.ImageView) touchRegion.findViewById(com.zaltefen.proxy.R.id.radio);
        return vh;
    }

    public final void updateList(java.util.ArrayList filteredList) {
        java.util.ArrayList currentData = this.items;
        // When the current list is empty there is nothing to diff, so all new items are announced
        // as one insertion at 0. If both lists are empty, this reports a count of 0.
        if (currentData.isEmpty()) {
            currentData.clear();
            currentData.addAll(filteredList);
            int oldSize = filteredList.size();
            app.recycler.AdapterObservable observable = this.observable;
            observable.notifyRangeInserted(0, oldSize);
            return;
        }

        // Myers diff: split each range around its middle snake until no range is left
        config.ServerConfigStore callback = new config.ServerConfigStore(this, filteredList);
        // The callback's owner is this adapter and its source is the new list, so x is the old
        // size and y is the new size.
        int x = ((app.servers.ServerListAdapter) callback.owner).items.size();
        int y = ((java.util.List) callback.source).size();
        java.util.ArrayList snakes = new java.util.ArrayList();
        java.util.ArrayList stack = new java.util.ArrayList();
        app.recycler.DiffRange firstRange = new app.recycler.DiffRange();
        firstRange.oldStart = 0;
        firstRange.oldEnd = x;
        firstRange.newStart = 0;
        firstRange.newEnd = y;
        stack.add(firstRange);
        // Diagonals k can range from -y to x, so each array is offset by max. For example, old 3
        // and new 5 give max 2+8=10 and arrays of length 20 indexed as max+k.
        int max = Math.abs(x - y) + (x + y);
        int maxTwo = max * 2;
        int[] forward = new int[maxTwo];
        int[] backward = new int[maxTwo];
        // Ranges that are empty on either side are parked here and reused as the left sub-range
        // objects further down.
        java.util.ArrayList leavesPool = new java.util.ArrayList();
        while (!stack.isEmpty()) {
            app.recycler.DiffRange range = (app.recycler.DiffRange) stack.remove(stack.size() - 1);
            int startX = range.oldStart;
            int endX = range.oldEnd;
            int startY = range.newStart;
            int endY = range.newEnd;
            int xSize = endX - startX;
            int ySize = endY - startY;
            app.recycler.DiffSnake snake = null;
            // A range with no old or no new items has no diagonal to match, so it produces no
            // snake.
            if (xSize < 1 || ySize < 1) {
                leavesPool.add(range);
                continue;
            }
            // The backward pass's diagonals are centred on delta instead of 0, since it starts
            // from the range's far corner.
            int delta = xSize - ySize;
            // Only the window of diagonals this range can touch is reset: forward x starts at 0
            // and backward x at xSize. With xSize 3 and ySize 5 (max 10), forward[5..14] becomes 0
            // and backward[3..12] becomes 3.
            int diagForwardFirst = max - ((xSize + ySize) + 1) / 2 - 1;
            int diagForwardLast = max + ((xSize + ySize) + 1) / 2 + 1;
            java.util.Arrays.fill(forward, diagForwardFirst, diagForwardLast, 0);
            java.util.Arrays.fill(backward, diagForwardFirst + delta, diagForwardLast + delta, xSize);
            // an odd delta lets the forward pass meet the backward one, an even delta the other way round
            boolean checkInForward = delta % 2 != 0;
            // D only needs to reach half the worst-case edit count, rounded up, because the two
            // passes meet in the middle. For 3 and 5 this is (8+1)/2=4.
            for (int d = 0; d <= ((xSize + ySize) + 1) / 2; d++) {
                boolean breakOuter = false;
                for (int k = -d; k <= d; k += 2) {
                    int prefix;
                    int prefixIndex;
                    boolean down;
                    // On the lowest diagonal the only way in is from k+1 with x unchanged, which
                    // is an insertion step. On the highest diagonal (193) the only way in is from
                    // k-1 with x+1, which is a removal step. In between, the neighbour that has
                    // reached further in x wins.
                    if (k == -d) {
                        prefixIndex = max + k + 1;
                        prefix = forward[prefixIndex];
                        down = false;
                    } else if (k != d) {
                        int comparisonLeft = max + k - 1;
                        int comparisonRight = max + k + 1;
                        if (forward[comparisonLeft] < forward[comparisonRight]) {
                            prefix = forward[comparisonRight];
                            down = false;
                        } else {
                            prefix = forward[comparisonLeft] + 1;
                            down = true;
                        }
                    } else {
                        prefix = forward[max + k - 1] + 1;
                        down = true;
                    }
                    int entryY = prefix - k;
                    // Follow the diagonal for as long as the callback reports the old and new
                    // items at these absolute indexes as the same.
                    while (prefix < xSize && entryY < ySize && callback.areItemsSame(startX + prefix, startY + entryY)) {
                        prefix++;
                        entryY++;
                    }
                    forward[max + k] = prefix;
                    // Overlap is tested only on diagonals that the backward pass reached at d-1.
                    if (checkInForward && k >= delta - d + 1 && k <= delta + d - 1) {
                        int mirrored = backward[max + k];
                        // Reaching or passing the backward x on the same diagonal means the paths
                        // overlap. The snake is then the matched run from the backward x up to
                        // this forward x.
                        if (prefix >= mirrored) {
                            snake = new app.recycler.DiffSnake();
                            snake.x = mirrored;
                            snake.y = mirrored - k;
                            snake.size = prefix - mirrored;
                            snake.removal = down;
                            snake.reverse = false;
                            breakOuter = true;
                            break;
                        }
                    }
                }
                if (breakOuter) break;
                for (int k = -d; k <= d; k += 2) {
                    int x2;
                    int y2Index;
                    boolean down;
                    int rawIndex = k + delta;
                    // Mirrors the forward step from the far corner: entry from the left neighbour
                    // keeps x (insertion), and entry from the right neighbour lowers x by one
                    // (removal). Otherwise the neighbour with the smaller x is chosen.
                    if (rawIndex == d + delta) {
                        x2 = backward[max + rawIndex - 1];
                        down = false;
                    } else if (rawIndex != -d + delta) {
                        int prevLeft = max + rawIndex - 1;
                        int prevRight = max + rawIndex + 1;
                        if (backward[prevLeft] < backward[prevRight]) {
                            x2 = backward[prevLeft];
                            down = false;
                        } else {
                            x2 = backward[prevRight] - 1;
                            down = true;
                        }
                    } else {
                        y2Index = max + rawIndex + 1;
                        x2 = backward[y2Index] - 1;
                        down = true;
                    }
                    int y2 = x2 - rawIndex;
                    // Slide back while the items just before the current point match.
                    while (x2 > 0 && y2 > 0 && callback.areItemsSame(startX + x2 - 1, startY + y2 - 1)) {
                        x2--;
                        y2--;
                    }
                    backward[max + rawIndex] = x2;
                    // With an even delta, overlap is tested here, on the diagonals that the
                    // forward pass filled for this d.
                    if (!checkInForward && rawIndex >= -d && rawIndex <= d) {
                        int targetForward = forward[max + rawIndex];
                        if (targetForward >= x2) {
                            snake = new app.recycler.DiffSnake();
                            snake.x = x2;
                            int snakeBrob = x2 - rawIndex;
                            snake.y = snakeBrob;
                            snake.size = targetForward - x2;
                            snake.removal = down;
                            snake.reverse = true;
                            breakOuter = true;
                            break;
                        }
                    }
                }
                if (breakOuter) break;
            }
            // If d runs out with no overlap, the comparisons were inconsistent during the run, and
            // the diff aborts.
            if (snake == null) throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
            // Zero-length snakes are not kept but still split the range. Because the kept object
            // is the same one that is shifted next, the stored snakes end up in absolute list
            // coordinates.
            if (snake.size > 0) snakes.add(snake);
            snake.x += range.oldStart;
            snake.y += range.newStart;
            app.recycler.DiffRange nextRanges;
            if (leavesPool.isEmpty()) {
                nextRanges = new app.recycler.DiffRange();
            } else {
                nextRanges = (app.recycler.DiffRange) leavesPool.remove(leavesPool.size() - 1);
            }
            // The left sub-range ends where the snake starts. For a forward snake, the single
            // removal or insertion step that led into it is also excluded.
            nextRanges.oldStart = range.oldStart;
            nextRanges.newStart = range.newStart;
            if (snake.reverse) {
                nextRanges.oldEnd = snake.x;
                nextRanges.newEnd = snake.y;
            } else if (snake.removal) {
                nextRanges.oldEnd = snake.x - 1;
                nextRanges.newEnd = snake.y;
            } else {
                nextRanges.oldEnd = snake.x;
                nextRanges.newEnd = snake.y - 1;
            }
            stack.add(nextRanges);
            // The current range object is reused as the right sub-range, starting after the snake.
            // For a reverse snake, the step that follows it is also skipped.
            if (!snake.reverse) {
                range.oldStart = snake.x + snake.size;
                range.newStart = snake.y + snake.size;
            } else if (snake.removal) {
                range.oldStart = snake.x + snake.size + 1;
                range.newStart = snake.y + snake.size;
            } else {
                range.oldStart = snake.x + snake.size;
                range.newStart = snake.y + snake.size + 1;
            }
            stack.add(range);
        }
        // Snakes are found in stack order, not list order, so they are sorted before the walk
        // below, which reads them from last to first.
        java.util.Collections.sort(snakes, app.recycler.DiffComparator.INSTANCE);
        app.recycler.DiffResult finalResult = new app.recycler.DiffResult(callback, snakes, forward, backward);
        // The new items are in place before any event is dispatched, so rows rebound by these
        // events read the new list.
        currentData.clear();
        currentData.addAll(filteredList);
        app.recycler.AdapterUpdateCallback baseUpdate = new app.recycler.AdapterUpdateCallback(this);
        app.recycler.BatchingListUpdateCallback batcher;
        // Events are batched. The adapter callback is wrapped unless it is already a batching
        // callback.
        if ((Object) baseUpdate instanceof app.recycler.BatchingListUpdateCallback) batcher = (app.recycler.BatchingListUpdateCallback) (Object) baseUpdate;
        else batcher = new app.recycler.BatchingListUpdateCallback(baseUpdate);
        // Holds updates whose status is 16 and that wait for their partner on the other side.
        // Their currentPos is shifted whenever a removal or insertion happens in front of them.
        java.util.ArrayList stollen = new java.util.ArrayList();
        int posX = snakes.size() - 1;
        // posY and posYMin mark the old and new ends of the part not yet dispatched. Working from
        // the end keeps earlier positions valid while events are sent.
        int posY = finalResult.mOldListSize;
        int posYMin = finalResult.mNewListSize;
        for (int i = posX; i >= 0; i--) {
            app.recycler.DiffSnake currentSnake = (app.recycler.DiffSnake) snakes.get(i);
            int endX = currentSnake.x + currentSnake.size;
            int endY = currentSnake.y + currentSnake.size;
            // Old items between this snake's end and posY have no match after it. For example, a
            // snake at x=1, y=1, size 2 with sizes 5 and 4 gives onRemoved(3,2) and then
            // onInserted(3,1) when moves are not detected.
            if (endX < posY) {
                int xRemainder = posY - endX;
                if (!finalResult.mDetectMoves) {
                    batcher.onRemoved(endX, xRemainder);
                } else {
                    // Each gap item is handled from last to first by the low five bits of its
                    // status. The upper bits, shifted by FLAG_OFFSET, identify its postponed
                    // partner.
                    for (int checkIdx = xRemainder - 1; checkIdx >= 0; checkIdx--) {
                        int pos = endX + checkIdx;
                        int trueFlag = finalResult.mOldItemStatuses[pos];
                        int type = trueFlag & 0x1F;
                        // A plain removal moves every waiting postponed item one slot down.
                        if (type == 0) {
                            batcher.onRemoved(pos, 1);
                            java.util.Iterator iterPop = stollen.iterator();
                            while (iterPop.hasNext()) {
                                app.recycler.PostponedUpdate pending = (app.recycler.PostponedUpdate) iterPop.next();
                                pending.currentPos--;
                            }
                        } else if (type == 4 || type == 8) {
                            // The partner was postponed earlier, so the item moves to just before
                            // that partner's current slot. Status 4 also reports a change there.
                            app.recycler.PostponedUpdate stolenPair = app.recycler.DiffResult.getPostponedUpdate(trueFlag >> app.recycler.DiffResult.FLAG_OFFSET, stollen, false);
                            batcher.onMoved(pos, stolenPair.currentPos - 1);
                            if (type == 4) {
                                int moveDes = stolenPair.currentPos - 1;
                                batcher.onChanged(moveDes, null, 1);
                            }
                        } else if (type == 16) {
                            stollen.add(new app.recycler.PostponedUpdate(pos, pos, true));
                        } else {
                            String error = "unknown flag for pos " + pos + " " + Long.toBinaryString(type);
                            throw new IllegalStateException(error);
                        }
                    }
                }
            }
            if (endY < posYMin) {
                int yRemainder = posYMin - endY;
                if (!finalResult.mDetectMoves) {
                    // Inserts are placed at endX, an old-list position, because everything after
                    // it has already been dispatched.
                    batcher.onInserted(endX, yRemainder);
                } else {
                    for (int checkIdx = yRemainder - 1; checkIdx >= 0; checkIdx--) {
                        int pos = endY + checkIdx;
                        int trueFlag = finalResult.mNewItemStatuses[pos];
                        int type = trueFlag & 0x1F;
                        // Each plain insertion at endX moves every waiting postponed item one slot
                        // up.
                        if (type == 0) {
                            batcher.onInserted(endX, 1);
                            java.util.Iterator iterPop = stollen.iterator();
                            while (iterPop.hasNext()) {
                                app.recycler.PostponedUpdate pending = (app.recycler.PostponedUpdate) iterPop.next();
                                pending.currentPos++;
                            }
                        } else if (type == 4 || type == 8) {
                            // A moved item is taken from its postponed partner's current slot and
                            // placed at endX.
                            batcher.onMoved(app.recycler.DiffResult.getPostponedUpdate(trueFlag >> app.recycler.DiffResult.FLAG_OFFSET, stollen, true).currentPos, endX);
                            if (type == 4) {
                                batcher.onChanged(endX, null, 1);
                            }
                        } else if (type == 16) {
                            stollen.add(new app.recycler.PostponedUpdate(pos, endX, false));
                        } else {
                            String error = "unknown flag for pos " + pos + " " + Long.toBinaryString(type);
                            throw new IllegalStateException(error);
                        }
                    }
                }
            }
            // Matched items whose status is 2 each get one onChanged call.
            for (int matchIndex = currentSnake.size - 1; matchIndex >= 0; matchIndex--) {
                if ((finalResult.mOldItemStatuses[currentSnake.x + matchIndex] & 0x1F) == 2) {
                    batcher.onChanged(currentSnake.x + matchIndex, null, 1);
                }
            }
            // The next, earlier snake only needs to cover the space up to this snake's start.
            posY = currentSnake.x;
            posYMin = currentSnake.y;
        }
        // Called once after every snake has been walked, so the batcher's last held event is sent.
        batcher.dispatchLastEvent();
    }
}
